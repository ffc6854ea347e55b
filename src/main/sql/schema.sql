-- Baza firmy kurierskiej (PostgreSQL): tabele i procedury, które wywołuje program.
-- Można ją wczytać ponownie: istniejące tabele i dane zostają.

-- Pracownicy: kolumny w kolejności, w jakiej czyta je SWorker.
CREATE TABLE IF NOT EXISTS pracownik (
	id_pracownik integer PRIMARY KEY,
	id_przelozony integer,
	imie varchar(40) NOT NULL,
	nazwisko varchar(40) NOT NULL,
	miasto varchar(40),
	ulica varchar(60),
	umowa varchar(20)
);

CREATE OR REPLACE PROCEDURE dodaj_pracownika(INOUT p_id_prac integer, INOUT p_id_szef integer,
	INOUT p_imie varchar, INOUT p_nazwisko varchar, INOUT p_miasto varchar, INOUT p_ulica varchar,
	INOUT p_umowa varchar)
LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO pracownik VALUES (p_id_prac, p_id_szef, p_imie, p_nazwisko, p_miasto, p_ulica, p_umowa);
END $$;
